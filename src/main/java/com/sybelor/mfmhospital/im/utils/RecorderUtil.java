package com.sybelor.mfmhospital.im.utils;

/**
 * 录音工具。The chat screens keep one, but recording is done by their input views (NewChatInput,
 * RecordPop), so it has no members of its own.
 */
public class RecorderUtil {
}
