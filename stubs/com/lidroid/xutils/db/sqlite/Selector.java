/*
 * Stand-in for the database library's query selector, which can't be had: ExamMain5 only declares
 * a field of this type.
 */
package com.lidroid.xutils.db.sqlite;

public class Selector {
}
