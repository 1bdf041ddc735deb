// Stand-in for ParallaxBackLayout (com.github.anzewei.parallaxbacklayout): marks an activity class for swipe-back.
package com.github.anzewei.parallaxbacklayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParallaxBack {

    EdgeMode edgeMode() default EdgeMode.EDGE;

    /**
     * Only EDGE exists here; the library's EdgeMode also has FULLSCREEN.
     */
    enum EdgeMode {
        EDGE
    }
}
