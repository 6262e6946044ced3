/*
 * Holds a name plus an optional value, id, color string and bold flag. Each secondary constructor
 * goes through (name, id) and sets one more field.
 */
package app.dialog

class TextItem(var name: String) {
    var value: String = ""
    var id = -1
    var colors: String = ""
    var bold = false

    constructor(name: String, id: Int) : this(name) {
        this.id = id
    }

    constructor(name: String, value: String, id: Int) : this(name, id) {
        this.value = value
    }

    constructor(name: String, id: Int, colors: String) : this(name, id) {
        this.colors = colors
    }


    /**
     * 是否加粗
     */
    constructor(name: String, id: Int, isBold: Boolean) : this(name, id) {
        this.bold = isBold
    }

}
