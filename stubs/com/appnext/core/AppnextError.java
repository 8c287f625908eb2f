/* Stand-in for the AppNext SDK, which no registry here serves: it loads and shows no ad. */
package com.appnext.core;

public class AppnextError {
}
