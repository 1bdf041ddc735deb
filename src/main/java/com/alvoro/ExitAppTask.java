/*
 * Timer task whose run ends the whole process with exit status -1.
 */
package com.alvoro;

import java.util.TimerTask;

class ExitAppTask extends TimerTask {

    final  MainActivity activity ;

    ExitAppTask(MainActivity activity1) {
        activity = activity1;
    }

    @Override
    public void run() {
        System.exit(-1);
    }


}
