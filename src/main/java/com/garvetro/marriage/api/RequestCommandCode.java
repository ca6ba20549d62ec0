/*
 * Empty class with no fields, constants or methods declared.
 */
package com.garvetro.marriage.api;

public class RequestCommandCode {
}
