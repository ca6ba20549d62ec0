/*
 * An empty Serializable base class for request beans.
 */
package com.garvetro.marriage.api;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
