package org.cocos2dx.javascript;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Starts the app under Robolectric with the fuse server stand-in, runs it for 12 seconds of its
 * clock and prints what reached the script bridge. Run with: mvn test -Dtest=Start
 */
public class Start extends AppTestBase {

    @Test
    public void run() throws Exception {
        launch();
        for (int second = 0; second < 12; second++) {
            idle(1000);
            Thread.sleep(100);
        }
        for (JSONObject message : scriptMessages()) {
            System.out.println("script bridge received: " + message);
        }
    }
}
