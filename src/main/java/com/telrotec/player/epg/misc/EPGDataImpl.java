package com.telrotec.player.epg.misc;

import com.telrotec.player.epg.EPGData;
import com.telrotec.player.epg.domain.EPGChannel;
import com.telrotec.player.epg.domain.EPGEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An implementation of the {@link EPGData} interface. Simple backend for the data. The Maps needed
 * to be transformed into lists for easier access in a performance intensive environment.
 */
public class EPGDataImpl implements EPGData {

	/** List of all the channels. */
	private List<EPGChannel> channels = new ArrayList<EPGChannel>();
	
	/** List of events mapped to the channels. */
	private List<List<EPGEvent>> events = new ArrayList<List<EPGEvent>>();

	/**
	 * Instantiates a new Epg data.
	 *
	 * @param map the map
	 */
	public EPGDataImpl(Map<EPGChannel, List<EPGEvent>> map) {
		// Channel i pairs with event list i because keySet and values of one unchanged map iterate
		// in the same order; channel order follows the map's iteration order.
		channels = new ArrayList<EPGChannel>(map.keySet());
		events = new ArrayList<List<EPGEvent>>(map.values());
	}
	
	/**
	 * Gets channel.
	 *
	 * @param position the position
	 *
	 * @return the channel
	 */
	@Override
	public EPGChannel getChannel(int position) {
		return channels.get(position);
	}

	/**
	 * Gets channel count.
	 *
	 * @return the channel count
	 */
	@Override
	public int getChannelCount() {
		return channels.size();
	}

	/**
	 * Gets event.
	 *
	 * @param channelPosition the channel position
	 * @param eventIndex      the event index
	 *
	 * @return the event
	 */
	@Override
	public EPGEvent getEvent(int channelPosition, int eventIndex) {
		// Positions outside either list throw IndexOutOfBoundsException.
		return events.get(channelPosition).get(eventIndex);
	}
	
	/**
	 * Gets events.
	 *
	 * @param position the position
	 *
	 * @return the events
	 */
	@Override
	public List<EPGEvent> getEvents(int position) {
		return events.get(position);
	}
	
	/**
	 * Has data boolean.
	 *
	 * @return the boolean
	 */
	@Override
	public boolean hasData() {
		// An empty map gives no channels, so this returns false.
		if (channels.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

}
