package com.hyphenate.easeui.utils

/** EventBus 事件：要放回听写框的文本。 */
class MessageBus(var messgae: String)
