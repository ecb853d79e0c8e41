/*
 * In-memory cache that wraps each value with a last-access timestamp inside a commons-collections
 * LRUMap, with every map operation synchronized on that map. get refreshes the timestamp. Callers
 * must invoke cleanup themselves to remove entries idle for longer than timeToLive.
 */
package com.alremex.tch.cache;

import java.util.ArrayList;

import org.apache.commons.collections.MapIterator;
import org.apache.commons.collections.map.LRUMap;

public class TCHMemoryCache<K,T> 
{	
	private long timeToLive;
	private LRUMap tchCacheMap;
	
	protected class TCHCacheObject
	{
		public long lastAccessed = System.currentTimeMillis();
		public T value;
		protected TCHCacheObject(T value)
		{
			this.value = value;
		}

	}
	
	public TCHMemoryCache(long timeToLive)
	{
		this.timeToLive = timeToLive;
		// Uses the default LRUMap capacity, so when the map is full the least recently used entry
		// is evicted regardless of age.
		tchCacheMap = new LRUMap();		
	}
	
	public void put(K key, T value)
	{

		synchronized (tchCacheMap)
		{
			tchCacheMap.put(key, new TCHCacheObject(value));
		}
	}
	
	public T get(K key)
	{
		synchronized (tchCacheMap)
		{
			TCHCacheObject c = (TCHCacheObject) tchCacheMap.get(key);
			if(c == null)
				return null;
			else
			{
				c.lastAccessed = System.currentTimeMillis();
				return c.value;
			}
		}
	}
	
	public void remove(K key)
	{
		synchronized (tchCacheMap)
		{
			tchCacheMap.remove(key);
		}
	}
	
	public int size()
	{
		synchronized (tchCacheMap)
		{
			return tchCacheMap.size();
		}
	}
	
	public void cleanup()
	{
		
		long now = System.currentTimeMillis();
		ArrayList<K> deleteKey = null;
		synchronized (tchCacheMap) 
		{
			
			MapIterator itr = tchCacheMap.mapIterator();
			// The list is pre-sized for about half the entries to reduce regrowth.
			deleteKey = new ArrayList<K>((tchCacheMap.size() / 2) + 1);
			K key = null;
			TCHCacheObject c = null;
			while (itr.hasNext()) 
			{
				key = (K) itr.next();
				c = (TCHCacheObject) itr.getValue();
				// Example: with timeToLive 60000 and lastAccessed 1000, the entry is removed only
				// when now exceeds 61000.
				if (c != null && (now > (timeToLive + c.lastAccessed))) 
				{
					deleteKey.add(key);
				}
			}
		}
		
		// remove expired keys one at a time, releasing the lock between removals
		for (K key : deleteKey) 
		{
			synchronized (tchCacheMap) 
			{
				tchCacheMap.remove(key);
			}

			Thread.yield();
		}
		
	}	
}
