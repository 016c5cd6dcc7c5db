package com.hyphenate.easeui.entity

/** EventBus 事件：编辑后的听写文本。 */
class InputBean(var msg: String)
