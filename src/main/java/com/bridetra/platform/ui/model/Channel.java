/*
 * Plain holder for one channel's id, name, icon URL, description, enabled flag, status text and
 * action URL. Description, status text and action URL have setters but no getters, so within this
 * code they can be written but not read back. The enabled flag is false until it is set.
 */
package com.bridetra.platform.ui.model;

public class Channel {

	private String channelId;
	private String channelName;
	private String iconUrl;
	private String description;
	private boolean enabled;
	private String statusText;
	private String actionUrl;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}
}
