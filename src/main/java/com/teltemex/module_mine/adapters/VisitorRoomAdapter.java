package com.teltemex.module_mine.adapters;

/**
 * Rows of the users who visited my room; same row as VisitorWhoAdapter.
 */
public class VisitorRoomAdapter extends VisitorWhoAdapter {
}
