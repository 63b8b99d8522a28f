// Stand-in for the Tencent super player (com.tencent.player.SuperPlayerModel), which no Maven registry serves here:
// what to play.
package com.tencent.player;

public class SuperPlayerModel {
    public String url;
}
