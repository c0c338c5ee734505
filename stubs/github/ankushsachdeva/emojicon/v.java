// Stand-in for the emoji library's class of this name, which no registry serves; nothing calls it.
package github.ankushsachdeva.emojicon;

public class v {
}
