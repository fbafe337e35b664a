// Stand-in for Aria 3.x (com.arialyy.aria), written for this project: not the real library.
package com.arialyy.aria.core.inf;

/** Only named as a type argument of the listener proxies. */
public abstract class AbsNormalEntity {
}
