// Stand-in for Tencent VAP (com.egame.vap:animplayer, not served): how the video is fitted into AnimView.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY
}
