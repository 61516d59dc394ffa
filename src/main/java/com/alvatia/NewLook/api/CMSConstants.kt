/*
 * Collects GraphQL query text and media URL pieces for the content service. Fixed queries are
 * plain constants. PRODUCT_LIST, PRODUCT_ITEM and GIFT_CARD_ICON each hold a placeholder token,
 * which the matching get…Query helper swaps for a caller's value with String.replace. Media links
 * are built as base URL, then resize segment, then image handle. cmsMockData is a canned JSON
 * response whose top-level keys match the roots requested by CONTENT.
 */
package com.alvatia.NewLook.api

object CMSConstants {
    const val CMS_ENDPOINT = "master"
    const val BASE_MEDIA_URL = "https://media.graphcms.com"
    /**
     * The resize segments are meant as the quality argument of getMediaURL. Each one starts and
     * ends with a slash, so it joins BASE_MEDIA_URL and the handle without extra separators.
     */
    const val MEDIA_QUALITY_LOW = "/resize=width:400,height:400/"
    const val MEDIA_QUALITY_HIGH = "/resize=width:1000,height:1000/"

    /**
     * One request fetches six collections at once, each sorted by its own sort-order field. Image
     * fields ask only for a handle, which getMediaURL turns into a full URL. As a raw string it
     * keeps its newlines and tabs verbatim, which GraphQL treats as insignificant whitespace.
     */
    const val CONTENT = """

           { bestsellerses(orderBy: categorySortOrder_ASC,where: {status : PUBLISHED}) { categoryDisplayName  bestsellersCategoryTag categoryImage { handle } }

            productCategories(orderBy:categorySortOrder_ASC,where: {status : PUBLISHED}) { categoryDisplayName categoryTag categoryImage { handle} }

            appBanners(orderBy:bannerSortOrder_ASC,where: {status : PUBLISHED}) { image {	handle	} imageTag	}

            services(orderBy: serviceSortOrder_ASC, where: {status : PUBLISHED}) { serviceTag siteId outgoingUrl serviceDisplayName serviceImage { handle	} }

      			appDealses(orderBy: dealsSortOrder_ASC,where: {status : PUBLISHED}) { dealsTag	dealName	dealImage { handle } }

            collectionses(where: {bestSeller: true}) { title price vendor description availability id mobileImages(orderBy: fileName_ASC) {   handle  } }

        }

            """

    const val DEALS =
        "{dealses(orderBy : sortOrder_ASC, where : {status: PUBLISHED}){  id title tagLine  coupounCode terms expiryDate mobilelogo{ handle } } }"

    /**
     * Unlike CONTENT, this query and APP_BANNERS request the image url directly rather than a
     * handle.
     */
    const val PRODUCT_CATEGORIES = "{productCategories(where: {status : PUBLISHED}) {categoryDisplayName categoryTag categoryImage{url}}}"

    const val APP_BANNERS = "{appBanners(where: {status : PUBLISHED}){image{url}\n\n\timageTag}}"

    const val BESTSELLERS_NEW =
        "{ collectionses(where: {bestSeller: true}) { title price vendor description availability id mobileImages(orderBy: fileName_ASC) {   handle  } }}"



    /**
     * getProductListQuery replaces the token TOBY. It sits inside escaped quotes, so the
     * substituted tag ends up as a GraphQL string literal.
     */
    val PRODUCT_LIST = "{ catsConnection(where: {title: \"TOBY\"}) {  edges { node { id collectionses { id title minimumEmi price mobileImages(orderBy:fileName_ASC)  { handle } } } } } }"

    /**
     * getGiftCardQuery replaces MATCH_KEY, which also sits inside a quoted string literal.
     */
    val GIFT_CARD_ICON = "{appQwikcilverGiftCardses(where : {iconName : \"MATCH_KEY\"} ){icon {id handle }}}"

    /**
     * getProductItemQuery replaces PRODUCT_ID. This query also requests url, which BESTSELLERS_NEW
     * does not.
     */
    val PRODUCT_ITEM = "{collectionses(where : {id :  \"PRODUCT_ID\"}){ title price vendor description availability id url mobileImages (orderBy:fileName_ASC) { handle } } } "

    /**
     * Sample payload wrapped in a data object like a GraphQL response, with the same six keys that
     * CONTENT requests. Some of its lists are empty.
     */
    val cmsMockData = """{
  "data": {
    "bestsellerses": [
    ],
    "productCategories": [
      
    ],
    "appBanners": [
      {
        "image": {
          "handle": "https://media-cdn.example/static_files/App+Banners-01.jpg"
        },
        "imageTag": "smartCard"
      },
      {
        "image": {
          "handle": "https://media-cdn.example/static_files/App+Banners-03.jpg"
        },
        "imageTag": "fees"
      },
      {
        "image": {
          "handle": "https://media-cdn.example/static_files/App+Banners-02.jpg"
        },
        "imageTag": "travel"
      },
      {
        "image": {
          "handle": "https://media-cdn.example/static_files/Affiliate-Banners-New-Design.png"
        },
        "imageTag": "pharmEasy"
      }
    ],
    "services": [
      {
        "serviceTag": "smartCard",
        "siteId": null,
        "outgoingUrl": null,
        "serviceDisplayName": "Smart Card",
        "serviceImage": {
          "handle": "https://media-cdn.example/static_files/Services+credit+card.png"
        }
      },
      {
        "serviceTag": "shopOnline",
        "siteId": null,
        "outgoingUrl": null,
        "serviceDisplayName": "Shop Online",
        "serviceImage": {
          "handle": "https://media-cdn.example/static_files/Services+Shop+Online.png"
        }
      },
      {
        "serviceTag": "outgoingUrl",
        "siteId": 0,
        "outgoingUrl": "https://www.amazon.in",
        "serviceDisplayName": "Amazon",
        "serviceImage": {
          "handle": "https://media-cdn.example/static_files/app+icon-03.png"
        }
      },
      {
        "serviceTag": "outgoingUrl",
        "siteId": 1,
        "outgoingUrl": "https://www.flipkart.com",
        "serviceDisplayName": "Flipkart",
        "serviceImage": {
          "handle": "https://media-cdn.example/static_files/flipkart+app+icon-01.png"
        }
      },
      {
        "serviceTag": "cashLoan",
        "siteId": null,
        "outgoingUrl": null,
        "serviceDisplayName": "Cash Loan",
        "serviceImage": {
          "handle": "https://media-cdn.example/static_files/app+icon-01.png"
        }
      },
      {
        "serviceTag": "fees",
        "siteId": null,
        "outgoingUrl": null,
        "serviceDisplayName": "Fees",
        "serviceImage": {
          "handle": "https://media-cdn.example/static_files/Services+Fees.png"
        }
      }
    ],
    "appDealses": [
      {
        "dealsTag": "campusAmbassador",
        "dealName": "Campus Ambassador",
        "dealImage": {
          "handle": "https://media-cdn.example/static_files/App+Banner+-+BA-01.jpg"
        }
      }
    ],
    "collectionses": [
    ]
  }
}"""
    
    /**
     * Example: getProductListQuery("mobiles") produces a query whose where clause is {title:
     * "mobiles"}. replace acts on every occurrence, but the template holds only one.
     */
    fun getProductListQuery(tag: String): String{
        return PRODUCT_LIST.replace("TOBY",tag)
    }
    
    fun getProductItemQuery(id: String): String {
        return PRODUCT_ITEM.replace("PRODUCT_ID",id)
    }

    fun getGiftCardQuery(matchKey: String): String {
        return GIFT_CARD_ICON.replace("MATCH_KEY",matchKey)
    }

    /**
     * Plain concatenation with no separator added. getMediaURL(MEDIA_QUALITY_LOW, "abc") gives
     * BASE_MEDIA_URL followed by /resize=width:400,height:400/abc.
     */
    fun getMediaURL(quality : String,handle: String): String {
        return "${BASE_MEDIA_URL}${quality}${handle}"
    }
}
