package com.dravivio.apiolado.network;

import com.app.general.utils.CheckInternet;

/**
 * The app's name for the library's connectivity check.
 */
public class NetworkChecker extends CheckInternet {
}
