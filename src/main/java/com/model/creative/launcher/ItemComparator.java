/*
 * Comparator with two orders: kind 0 sorts ShortcutInfo by id, and any other kind sorts FolderInfo
 * by trimmed title using the default-locale Collator.
 */
package com.model.creative.launcher;

import java.text.Collator;
import java.util.Comparator;

final class ItemComparator implements Comparator {
	public final int kind;

	@Override
	public int compare(Object first, Object second) {
		switch(this.kind) {
			case 0 : {
				// The long difference is narrowed to int; ids 5 and 3 give 2.
				return (int)(((ShortcutInfo)first).id - ((ShortcutInfo)second).id);
			}
			default:{
				return Collator.getInstance().compare(((FolderInfo)first).title.toString().trim(), ((FolderInfo)second).title.toString().trim());
			}
		}
	}

	public ItemComparator(int kind) {
		super();
		this.kind = kind;
	}
}
