/*
 * Both static methods have empty bodies, so calling them does nothing.
 */
package app.pushServer;

import android.app.Activity;

public class PushInitializer {

    public static void initPush(){
    }


    public static void initPushFor(Activity activity){
    }
}
