/*
 * Holds a screen's optional settings, such as ads, map points, tagging, custom UI elements, named
 * actions and a custom ad feed, where null on a boxed field means the option was not given. Three
 * JSON readers fill actions, custom elements and custom ads, and each drops entries that fail its
 * checks. setCustomElementsFromJson looks up each element's actionKey in the actions table, so
 * setActionsFromJson must run first, or every element is dropped for lacking an action.
 */
package com.bralavik.core.type;

import com.bralavik.core.maps.ABMapPoint;
import com.bralavik.core.utilType.ABBase;
import com.bralavik.core.utils.Utils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the optional fields of a screen, including custom elements, actions and custom ads read from Json.
 * 
 * All these fields are optional.
 * 
 *
 */
public class ScreenOptionsBase extends ABBase {
	
	public enum CustomElementType {
		SCREEN_BUTTON,
	}
	
	public enum CustomElementPosition {
		RIGHT
	}
	
	/**
	 * A named action; it keeps the whole JSON object so callers can read fields besides ttUrl.
	 */
	public class Action {
		public String actionKey = null;
		public String ttUrl = null;
		public JSONObject actionJson = null;
		
		/**
		 * ttUrl is not checked, so an action without a ttUrl is still valid.
		 */
		private boolean isValid() {
			boolean valid = false;
			if (!Utils.isEmpty(actionKey) && actionJson != null) {
				valid = true;
			}
			return valid;
		}
	}
	
	/**
	 * widthDp and heightDp stay -1 when the JSON gives no width or height.
	 */
	public class CustomElement {
		public CustomElementType type = null;
		public CustomElementPosition position = null;
		public String customIcon = null;
		public Action action = null;
		public String title = null;
		public int widthDp=-1;
		public int heightDp=-1;
		
		/**
		 * Width and height are not checked; an element whose type string is, say, "button" has a
		 * null type and fails here.
		 */
		private boolean isValid() {
			boolean valid = false;
			if (type!=null && position != null && !Utils.isEmpty(customIcon) && action!=null && !Utils.isEmpty(title)) {
				valid = true;
			}
			return valid;
		}
	}
	
	
	private static final boolean DEBUG_LOGGING_ENABLED = false;
	
	/**
	 * If the screen should display ads.
	 */
	public Boolean enableAds=null;
	
	public String admobCode=null;
	public String title=null;
	
	/**
	 * Boxed Boolean so that null (not set) is distinct from false.
	 */
	public Boolean enableMap=null;
	public ArrayList<ABMapPoint> mapPoints=null;
	
	public Boolean enableTagging=null;
	/**
	 * an ordered list of comma separated tags
	 */
	public String availableTags = null;
	public String availableTagGroups = null;
	
	/**
	 * a comma separated list of tags that is initially hit when entering this screen
	 */
	public String selectedTags = null;
	
	/**
	 * Custom UI controls.
	 */
	public ArrayList<CustomElement> customElements = null;
	
	/**
	 * Keyed by actionKey; filled by setActionsFromJson and read by setCustomElementsFromJson.
	 */
	public Hashtable<String, Action> actions=null;
	
	public String bralavikClass = null;
	
	public JSONObject customParams = null;
	
	public String screenId = null;
	/**
	 * if the screen also has a drill-down screen
	 */
	public String drillDownUrl = null;
	
	public String customAdsXml = null;
	public String customAdsXmlImageTag = null;
	public String customAdsXmlUrlTag = null;
	public Integer customAdsHeight = null;

	public Boolean forceDelayedRedraw = null;
	
	public Boolean requiresAuthentication = null;
	
	/**
	 * Collections start empty rather than null so getCustomElements can iterate at once; the JSON
	 * setters replace them.
	 */
	public ScreenOptionsBase() {
		mapPoints = new ArrayList<ABMapPoint>();
		customElements = new ArrayList<ScreenOptionsBase.CustomElement>();
		actions = new Hashtable<String, ScreenOptionsBase.Action>();
	}
	
	/**
	 * Get only custom elements of this type from the current list
	 */
	public ArrayList<CustomElement> getCustomElements(CustomElementType type) {
		// Matching with == is exact for enum constants; passing null returns an empty list,
		// because elements with a null type never pass isValid.
		ArrayList<CustomElement> filteredCustomElements = new ArrayList<ScreenOptionsBase.CustomElement>();
		for (int i=0; i<customElements.size(); i++) {
			if (customElements.get(i).type == type) {
				filteredCustomElements.add(customElements.get(i));
			}
		}
		return filteredCustomElements;
	}
	
	public void setCustomElementsFromJson(JSONArray jCustomElements) {
		// The list is replaced first, so a null array leaves an empty list and earlier elements
		// are discarded.
		customElements = new ArrayList<ScreenOptionsBase.CustomElement>();
		if (jCustomElements!=null) {
			for (int i=0; i<jCustomElements.length(); i++) {
				JSONObject jCustomElement = null;
				try {
					// If an entry is not an object, the error is logged, jCustomElement stays
					// null, that entry is skipped and the loop carries on.
					jCustomElement = jCustomElements.getJSONObject(i);
				} catch (JSONException ex) {
					logError("[setCustomElementsFromJson]. An exception occurred while decoding CustomElement json exception: " + ex.getMessage());
				}

				if (jCustomElement != null) {
					String type = Utils.getJsonStringVal(jCustomElement, "type");
					String position = Utils.getJsonStringVal(jCustomElement, "position");
					String actionKey = Utils.getJsonStringVal(jCustomElement, "actionKey");
					
					CustomElement customElement = new CustomElement();
					customElement.title = Utils.getJsonStringVal(jCustomElement, "title");
					customElement.customIcon = Utils.getJsonStringVal(jCustomElement, "customIcon");
					customElement.widthDp = Utils.getJsonIntVal(jCustomElement, "width", -1);
					customElement.heightDp = Utils.getJsonIntVal(jCustomElement, "height", -1);
					
					// Only "screenButton" and "right" (any case) map to constants; for example
					// position "left" leaves position null and the element is dropped.
					if (type != null && type.equalsIgnoreCase("screenButton")) {
						customElement.type = CustomElementType.SCREEN_BUTTON;
					}
					if (position != null && position.equalsIgnoreCase("right")) {
						customElement.position = CustomElementPosition.RIGHT;
					}

					// Hashtable rejects a null key, so an element without an actionKey gets no
					// action, and isValid then drops it.
					customElement.action = (actionKey != null) ? actions.get(actionKey) : null;
					
					// Invalid elements are dropped without logging.
					if (customElement.isValid()) {
						customElements.add(customElement);
					}
				}					
			}
		}
	}
	
	public void setCustomAdsFromJson(JSONObject jCustomAds) {
		// A null object leaves the earlier ad fields as they were, unlike the other setters, which
		// reset their collections.
		if (jCustomAds != null) {
			customAdsXml = Utils.getJsonStringVal(jCustomAds, "feedURL");
			customAdsXmlImageTag = Utils.getJsonStringVal(jCustomAds, "imageTag");
			customAdsXmlUrlTag = Utils.getJsonStringVal(jCustomAds, "urlTag");
			customAdsHeight = Utils.getJsonIntVal(jCustomAds, "height");
		}
	}
	
	/**
	 * All three strings must be non-empty; customAdsHeight is not part of the check.
	 */
	public boolean hasCustomAds() {
		boolean usesCustomAds = false;
		if (!Utils.isEmpty(customAdsXml) && !Utils.isEmpty(customAdsXmlImageTag) && !Utils.isEmpty(customAdsXmlUrlTag)) {
			usesCustomAds = true;
		}
		return usesCustomAds;
	}
	
	public void setActionsFromJson(JSONObject jActions) {
		// The table is replaced even when jActions is null, so a later setCustomElementsFromJson
		// finds no actions.
		actions = new Hashtable<String, ScreenOptionsBase.Action>();
		if (jActions!=null) {
			Iterator<String> iterKeys = jActions.keys();
			while (iterKeys.hasNext()) {
				String actionKey = iterKeys.next();
				// Keys for which getJsonObjectVal returns null are skipped; for example
				// {"share":{"ttUrl":"x"}} yields an Action keyed "share" with ttUrl "x".
				JSONObject jAction = Utils.getJsonObjectVal(jActions, actionKey);
				if (jAction!=null) {
					Action action = new Action();
					action.actionKey = actionKey;
					action.ttUrl = Utils.getJsonStringVal(jAction, "ttUrl");
					action.actionJson = jAction;
					if (action.isValid()) {
						actions.put(action.actionKey, action);
					}
				}
			}
		}
	}

	/*********************************************************************************/
	//[BEGIN LOGGING]

	@Override
	protected String getLogTag() {
		return "ScreenOptionsBase"; //by default the class name, but can be overriden
	}

	@Override
	protected boolean isLoggingEnabled() {
		return DEBUG_LOGGING_ENABLED;
	}

	//[END LOGGING]
	/*********************************************************************************/

}
