package ru.elrinex.gxt.client.widget.grid;

/**
 * Stand-in for the maker's GXT helper library: marks a grid view whose rows are put in order by
 * drag and drop.
 */
public interface HasDragAndDropUIHandlers<T> {
}
