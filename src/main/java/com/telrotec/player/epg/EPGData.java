package com.telrotec.player.epg;

import com.telrotec.player.epg.domain.EPGChannel;
import com.telrotec.player.epg.domain.EPGEvent;

import java.util.List;

/**
 * Channel positions run from 0 to getChannelCount() - 1, and the same position selects a channel
 * and its event list.
 */
public interface EPGData {
	
	/**
	 * Gets channel.
	 *
	 * @param position the position
	 *
	 * @return the channel
	 */
	EPGChannel getChannel(int position);

	/**
	 * Gets event.
	 *
	 * @param channelPosition the channel position
	 * @param eventIndex      the event index
	 *
	 * @return the event
	 */
	EPGEvent getEvent(int channelPosition, int eventIndex);

	/**
	 * Gets channel count.
	 *
	 * @return the channel count
	 */
	int getChannelCount();

	/**
	 * Gets events.
	 *
	 * @param position the position
	 *
	 * @return the events
	 */
	List<EPGEvent> getEvents(int position);

	/**
	 * Has data boolean.
	 *
	 * @return the boolean
	 */
	public boolean hasData();

	
}
