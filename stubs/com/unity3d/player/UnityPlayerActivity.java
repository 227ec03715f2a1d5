// Stand-in for the Unity engine's player activity: it only lets Android start the app.
package com.unity3d.player;

/**
 * Empty body, unlike Unity's activity, which creates the player view.
 */
public class UnityPlayerActivity extends android.app.Activity {
}
