package com.jalmelio.sdk.statistics;

import java.util.LinkedList;

/**
 * 最近使用列表：put 把元素移到最前，超出容量时丢弃最久未用的元素。
 */
public class LRULinkedList<T> {

	private final int mCapacity;
	private final LinkedList<T> mList = new LinkedList<>();

	public LRULinkedList(int capacity) {
		mCapacity = capacity;
	}

	public synchronized boolean contains(T item) {
		return mList.contains(item);
	}

	public synchronized void put(T item) {
		mList.remove(item);
		mList.addFirst(item);
		while (mList.size() > mCapacity) {
			mList.removeLast();
		}
	}
}
