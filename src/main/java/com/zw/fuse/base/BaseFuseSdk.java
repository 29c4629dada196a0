/*
 * Base lifecycle receiver for channel classes. Every Activity and Application callback has an
 * Object[] overload, which is the form SdkManager invokes by reflection; it casts the elements by
 * position and forwards to the typed method. The typed methods only log, except onCreate, which
 * stores the Activity for subclasses. onAppTerminate has no array form because SdkManager
 * dispatches it with null data, which looks up the no-argument method.
 */
package com.zw.fuse.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.zw.fuse.IActivityListener;
import com.zw.fuse.IApplicationListener;
import com.zw.fuse.utils.Debug;

import org.json.JSONObject;

public class BaseFuseSdk implements IActivityListener, IApplicationListener {
    protected String TAG = "4F4B56E8A24B743F252636FEE5D3659C";
    /**
     * Null until onCreate runs, and kept afterwards. BaseChannel reads it when reporting ad
     * events.
     */
    protected Activity mActivity;


    /**
     * Index 0 must be the Activity; extra elements are ignored.
     */
    public void onCreate(Object[] objs) {
        Activity activity = (Activity) objs[0];
        this.onCreate(activity);
    }

    @Override
    public void onCreate(Activity activity) {
        mActivity = activity;
        Debug.d("BaseChannel onCreate");

    }

    /**
     * The JSON argument is ignored; this behaves exactly like onCreate(Activity).
     */
    public void onCreate(Activity activity, JSONObject jsonObject) {
        onCreate(activity);
    }

    public void onResume(Object[] objs) {
        Activity activity = (Activity) objs[0];
        this.onResume(activity);
    }
    @Override
    public void onResume(Activity activity){
        Debug.d( "BaseChannel onResume");
    }

    public void onPause(Object[] objs) {
        Activity activity = (Activity) objs[0];
        this.onPause(activity);
    }
    @Override
    public void onPause(Activity activity){
        Debug.d( "BaseChannel onPause");
    }

    public void onStop(Object[] objs) {
        Activity activity = (Activity) objs[0];
        this.onStop(activity);
    }
    @Override
    public void onStop(Activity activity){
        Debug.d( "BaseChannel onStop");
    }

    public void onDestroy(Object[] objs) {
        Activity activity = (Activity) objs[0];
        this.onDestroy(activity);
    }
    @Override
    public void onDestroy(Activity activity){
        Debug.d( "BaseChannel onDestroy");
    }

    /**
     * The array order is requestCode, resultCode, Intent. Both codes arrive boxed as Integer, so a
     * null in either slot throws NullPointerException on unboxing.
     */
    public void onActivityResult(Object[] objs) {
        int requestCode = (int) objs[0];
        int resultCode = (int) objs[1];
        Intent data= (Intent) objs[2];
        this.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        Debug.d( "BaseChannel onActivityResult");
    }


    public void onAppCreate(Object[] objs) {
        Application application = (Application) objs[0];
        this.onAppCreate(application);
    }
    @Override
    public void onAppCreate(Application application) {
        Debug.d("BaseChannel onAppCreate");
    }


    @Override
    public void onAppTerminate(){
        Debug.d("BaseChannel onAppTerminate");
    }


    /**
     * The array order is requestCode, permissions, grantResults, matching how SdkManager packs
     * them.
     */
    public void onRequestPermissionsResult(Object[] objs) {
        int requestCode = (int) objs[0];
        String[] permissions = (String[]) objs[1];
        int[] grantResults= (int[])  objs[2];
        this.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        Debug.d("BaseChannel onRequestPermissionsResult");
    }


    public void onAppAttachBaseContext(Object[] objs) {
        Context context = (Context) objs[0];
        this.onAppAttachBaseContext(context);
    }
    @Override
    public void onAppAttachBaseContext(Context context){
        Debug.d("BaseChannel onAppAttachBaseContext");
    }

    public void onAppConfigurationChanged(Object[] objs) {
        Configuration configuration = (Configuration) objs[0];
        this.onAppConfigurationChanged(configuration);
    }
    @Override
    public void onAppConfigurationChanged(Configuration configuration){
        Debug.d("BaseChannel onAppConfigurationChanged");
    }



}
