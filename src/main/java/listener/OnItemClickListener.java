package listener;

/**
 * A tap on a banner page; position is the item's index in the banner's list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
