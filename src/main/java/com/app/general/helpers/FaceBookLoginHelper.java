/*
 * An empty class with no members or behavior.
 */
package com.app.general.helpers;

public class FaceBookLoginHelper {
}
