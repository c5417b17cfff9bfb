/*
 * Stand-in for the TopOn ad SDK (com.anythink.*): a splash request's fallback network, which the app
 * never gives.
 */
package com.anythink.core.api;

public abstract class ATMediationRequestInfo {
}
