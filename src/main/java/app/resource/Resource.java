/*
 * Combines the Content and Item contracts and adds getContent, which returns a Content.
 */
package app.resource;

import content.Content;
import content.Item;

public interface Resource extends Content, Item {   
   public Content getContent();
}
