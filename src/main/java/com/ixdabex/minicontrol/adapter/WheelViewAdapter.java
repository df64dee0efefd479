package com.ixdabex.minicontrol.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    /**
     * Gets items count
     * 
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Get a View that displays an empty wheel item placed outside the wheel list bounds.
     * 
     * @param convertView
     *            the old view to reuse if possible. Note: You should check that this view is non-null and of an
     *            appropriate type before using. If it is not possible to convert this view to display the correct data,
     *            this method can create a new view.
     * @param parent
     *            the parent that this view will eventually be attached to
     * @return the empty item view
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Get a View that displays the data at the specified position in the wheel options list.
     * 
     * @param index
     *            the item index
     * @param convertView
     *            the old view to reuse if possible. Note: You should check that this view is non-null and of an
     *            appropriate type before using. If it is not possible to convert this view to display the correct data,
     *            this method can create a new view.
     * @param parent
     *            the parent that this view will eventually be attached to
     * @return the wheel item view
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * 
     * @param observer
     *            the object that gets notified when the data set changes
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter.
     * 
     * @param observer
     *            the object to unregister
     */
    public void unregisterDataSetObserver(DataSetObserver observer);

}
