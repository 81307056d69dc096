package app.selection;

/**
 * An adapter whose rows ScrollTracker can select by dragging.
 */
public interface Selectable {
    int getItemCount();

    boolean isSelected(int position);

    void setSelected(int position, boolean isSelected);

    boolean isSelectable(int position);
}
