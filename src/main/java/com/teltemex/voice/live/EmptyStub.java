/*
 * Declares an empty public class with no members.
 */
package com.teltemex.voice.live;

public class EmptyStub {

}
