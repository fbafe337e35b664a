/*
 * Declares an empty class with no fields and no methods of its own.
 */
package com.lordalix.app.login.bean;

public class QQUserBean {
}
