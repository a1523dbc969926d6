package com.melridor.sdk.model;

/** The game's config that CHDGameProxy.init hands to the SDK. */
public class CHDGameConfig {
}
