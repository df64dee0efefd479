package com.ixdabex.minicontrol.cusomewheelview.widget;

	/**
	 * Supplies a wheel's items: how many there are, the text at an index, and the longest length.
	 */
	public interface WheelAdapter {
		
		/**
		 * Gets items count
		 * @return the count of wheel items
		 */
		public int getItemsCount();
		
		/**
		 * Gets a wheel item by index.
		 * @param index the item index
		 * @return the wheel item text
		 */
		public String getItem(int index);
		
		/**
		 * Gets maximum item length.
		 * @return the maximum item length
		 */
		public int getMaximumLength();
	}
