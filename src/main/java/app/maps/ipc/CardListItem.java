/*
 * Empty class with no fields or methods, so instances hold no state.
 */
package app.maps.ipc;

public class CardListItem {}
