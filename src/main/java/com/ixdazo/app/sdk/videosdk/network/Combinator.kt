/*
 * Declares an empty internal class with no members.
 */
package com.ixdazo.app.sdk.videosdk.network

internal class Combinator
