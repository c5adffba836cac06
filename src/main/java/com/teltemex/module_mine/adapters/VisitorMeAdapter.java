package com.teltemex.module_mine.adapters;

/**
 * Rows of the users who visited my profile; same row as VisitorWhoAdapter.
 */
public class VisitorMeAdapter extends VisitorWhoAdapter {
}
