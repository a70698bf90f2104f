// Plain stand-in for the AdMob SDK's Ad: the type both ads share.
package com.google.ads;

public interface Ad {
}
