// Stand-in for Tencent VAP (com.egame.vap:animplayer, not served): the configuration of a video animation; the project reads none of it.
package com.tencent.qgame.animplayer;

public class AnimConfig {
}
