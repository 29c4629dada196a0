// Part of the stand-in for the TopOn ad SDK (the ad service is not rebuilt and no registry serves
// its SDK): only the members this project calls. Ads are plain placeholders served on this device.
package com.anythink.splashad.api;

/**
 * The small ad a splash may leave on screen after it ends; the stand-in leaves none.
 */
public interface IATSplashEyeAd {
}
