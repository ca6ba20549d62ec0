/*
 * Plain data holder for a user's identity and display data together with the team they belong to,
 * exposed through getters and setters.
 */
package com.garvetro.marriage.bean;

public class UserBean {
	
	private String aesId;
	private String nickName;
	private String avatar;
	/**
	 * Long wrappers, unlike TeamMemberBean's primitive beanId, so beanId and teamId are null until
	 * set and must be checked before unboxing.
	 */
	private Long beanId;
	private String teamType;
	private Long teamId;
	
	public String getAesId() {
		return aesId;
	}
	public void setAesId(String aesId) {
		this.aesId = aesId;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getAvatar() {
		return avatar;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public Long getBeanId() {
		return beanId;
	}
	public void setBeanId(Long beanId) {
		this.beanId = beanId;
	}
	public String getTeamType() {
		return teamType;
	}
	public void setTeamType(String teamType) {
		this.teamType = teamType;
	}
	public Long getTeamId() {
		return teamId;
	}
	public void setTeamId(Long teamId) {
		this.teamId = teamId;
	}
}
