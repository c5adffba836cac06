// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): dynamic texts/images of an animation; the project sets none.
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
