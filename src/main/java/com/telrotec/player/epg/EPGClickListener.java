package com.telrotec.player.epg;

import com.telrotec.player.epg.domain.EPGChannel;
import com.telrotec.player.epg.domain.EPGEvent;

/**
 * The interface Epg click listener.
 */
public interface EPGClickListener {
	
	/**
	 * On event clicked.
	 *
	 * @param channelInt the channel int
	 * @param eventInt   the event int
	 * @param event      the event
	 */
	public void onEventClicked(int channelInt, int eventInt, EPGEvent event);

	/**
	 * On channel clicked.
	 *
	 * @param position the position
	 * @param channel  the channel
	 */
	public void onChannelClicked(int position, EPGChannel channel);

	/**
	 * On reset button clicked.
	 */
	public void onResetButtonClicked();

}
