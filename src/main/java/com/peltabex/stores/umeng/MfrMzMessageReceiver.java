/*
 * Meizu push receiver; every behaviour comes from MeizuPushReceiver.
 */
package com.peltabex.stores.umeng;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MfrMzMessageReceiver extends MeizuPushReceiver {
}
