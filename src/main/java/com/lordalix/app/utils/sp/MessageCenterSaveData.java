package com.lordalix.app.utils.sp;

/**
 * Holder type of MessageCenterAllActivity's messageCenterSaveData field; nothing stores data in
 * it yet.
 */
public class MessageCenterSaveData {
}
