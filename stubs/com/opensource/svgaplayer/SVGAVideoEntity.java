// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): a decoded animation, here just its source URL.
package com.opensource.svgaplayer;

import java.net.URL;

public class SVGAVideoEntity {

    final URL source;

    SVGAVideoEntity(URL source) {
        this.source = source;
    }
}
