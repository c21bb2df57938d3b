/*
 * Normalises game role and order data in place, replacing missing or invalid values with fixed
 * defaults. Each role check treats null, the empty string and "null" in any letter case as
 * missing, and the server ID and balance must also parse as positive ints. A goods ID is mapped
 * through AppConfig: its Base64 encoding is used as a config key, and the value found there is
 * decoded. An empty or "0" result keeps the original ID. An order's price is its amount divided by
 * its count, rounded to cents and raised to at least 1.0.
 */
package com.velsato.utility;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.velsato.entity.GameRoleInfo;
import com.velsato.entity.OrderInfo;

import java.math.BigDecimal;

public final class GameDataChecker {
	private static final String LOG_TAG = "BaseLib.PUs";
	/**
	 * Fallbacks for missing role fields. DEFAULT_NAME and DEFAULT_LABEL also supply characters to
	 * buildIdentifier, so changing either of them changes that string.
	 */
	private static final String DEFAULT_SERVER_ID = "9999";
	private static final String DEFAULT_NAME = "undefine";
	private static final String DEFAULT_LABEL = "undefine";
	private static final String DEFAULT_ROLE_ID = "1";
	private static final String DEFAULT_BALANCE = "0";
	private static final String DEFAULT_VIP_LEVEL = "0";
	private static final String DEFAULT_ROLE_LEVEL = "0";
	/**
	 * Lowest price an order can get; it is also the price used when the amount or the count is not
	 * positive.
	 */
	private static final double MIN_PRICE = 1.0d;

	/**
	 * Rewrites the order's goods ID, description and price in place, using the same steps as
	 * resolveChannelGoodsId, buildGoodsDesc and calculatePrice.
	 */
	private static void checkOrderInfo(OrderInfo to) {
        if(null != to){
            // 根据制定的商品ID,动态查询转换
        	String Gid = to.getGoodsID().trim();
        	String bgoodsID = Base64.encodeToString(Gid.getBytes(), Base64.NO_WRAP);
        	String encodedMappedID = AppConfig.getInstance().getConfigValue(bgoodsID);
        	// Both decoding here and getBytes above use the platform default charset.
        	String goodsID = new String(Base64.decode(encodedMappedID, Base64.NO_WRAP));
        	to.setGoodsID( TextUtils.isEmpty(goodsID) || "0".equalsIgnoreCase(goodsID) ? Gid : goodsID);
        	
            // 填充商品描述
            String defaultNull = "null";
            String givenDesc = to.getGoodsDesc();
            int amount =  to.getCount();
            // With a count of 3 and name "Gem", the description becomes "3Gem"; a count of 1 gives
            // "Gem", and a count of 0 gives "0Gem".
            String prefix = (amount == 1) ? "" : String.valueOf(amount);
            String goodsDesc = prefix + to.getGoodsName();
            to.setGoodsDesc((null == givenDesc || givenDesc.equalsIgnoreCase(defaultNull) || TextUtils.isEmpty(givenDesc)) ? goodsDesc : givenDesc);
            double price;
            double unitPrice = to.getAmount();
            int counter = to.getCount();
            if(!(unitPrice <= 0) && counter > 0 ){
                // new BigDecimal(double) rounds the exact binary value of the quotient. An amount
                // of 10.0 over a count of 3 gives 3.33, and 5.35 over 2 gives 2.67, because the
                // stored quotient lies just below 2.675.
                BigDecimal init = new BigDecimal(unitPrice / counter).setScale(2, BigDecimal.ROUND_HALF_UP);
                double dKeepTwoDecimal = init.doubleValue(); //保留两位小数
                price = Math.max(dKeepTwoDecimal, MIN_PRICE);
            }else{
                price = MIN_PRICE;
            }
            to.setPrice(price);
        }else {
            Log.e(LOG_TAG, "=>checkOrderInfo, roleInfo null error");
        }
	}

	/**
	 * Replaces seven role fields with their checked values in place; a null role is only logged.
	 */
	public static void checkRoleInfo(GameRoleInfo roleInfo) {
		if (null != roleInfo) {
			// 处理渠道服务器标识
			String chkServerID = checkServerId(roleInfo.getServerID());
			
			roleInfo.setServerID(chkServerID);

			// 处理渠道服务器名称
			String chkServerName = checkServerName(roleInfo.getServerName());
			roleInfo.setServerName(chkServerName);

			// 处理渠道角色名称
			String chkRoleName = checkRoleName(roleInfo.getGameRoleName());
			roleInfo.setGameRoleName(chkRoleName);

			// 处理渠道角色标识
			String chkRoleID = checkRoleId(roleInfo.getGameRoleID());
			roleInfo.setGameRoleID(chkRoleID);

			// 处理渠道余额
			String chkRoleBalance = checkGameBalance(roleInfo.getGameBalance());
			roleInfo.setGameBalance(chkRoleBalance);

			// 处理渠道VIP等级
			String chkVipLevel = checkVipLevel(roleInfo.getVipLevel());
			roleInfo.setVipLevel(chkVipLevel);

			// 处理渠道角色等级
			String chkRoleLevel = checkRoleLevel(roleInfo.getGameRoleLevel());
			// The checked level is read with getGameRoleLevel and written back through
			// setGameUserLevel.
			roleInfo.setGameUserLevel(chkRoleLevel);
		} else {
			Log.e(LOG_TAG, "=>checkRoleInfo, roleInfo null error");
		}
	}
	
	/**
	 * Same lookup as the goods ID step in checkOrderInfo, returning the resolved ID instead of
	 * setting it.
	 */
	private static String resolveChannelGoodsId(String tgoodsId){
		String goodsID = tgoodsId.trim();
    	String bgoodsID = Base64.encodeToString(goodsID.getBytes(), Base64.NO_WRAP);
    	String encodedMappedID = AppConfig.getInstance().getConfigValue(bgoodsID);
    	String rgoodsID = new String(Base64.decode(encodedMappedID, Base64.NO_WRAP));
    	rgoodsID = (TextUtils.isEmpty(rgoodsID) || "0".equalsIgnoreCase(rgoodsID)) ? goodsID : rgoodsID;
    	return rgoodsID;
	}
	
	/**
	 * Same rule as the description step in checkOrderInfo, but it returns the text instead of
	 * setting it on the order.
	 */
	private static String buildGoodsDesc(OrderInfo roleInfo){
		// 填充商品描述
        String defaultNull = "null";
        String givenDesc = roleInfo.getGoodsDesc();
        int amount =  roleInfo.getCount();
        String prefix = (amount == 1) ? "" : String.valueOf(amount);
        String goodsDesc = prefix + roleInfo.getGoodsName();
        givenDesc = (null == givenDesc || givenDesc.equalsIgnoreCase(defaultNull) || TextUtils.isEmpty(givenDesc)) ? goodsDesc : givenDesc;
        return givenDesc;
	}
	
    /**
     * Both (0, 3) and (10, 0) skip the division and give 1.0; (1.5, 3) rounds to 0.5, which is
     * then raised to 1.0.
     */
    private static double calculatePrice(double unitPrice , int counter){
    	double price;
        if(!(unitPrice <= 0) && counter >0 ){
            BigDecimal init = new BigDecimal(unitPrice / counter).setScale(2, BigDecimal.ROUND_HALF_UP);
            double dKeepTwoDecimal = init.doubleValue(); //保留两位小数
            price= Math.max(dKeepTwoDecimal, MIN_PRICE);
        }else{
            price = MIN_PRICE;
        }
        return price;
    }

	/**
	 * Kept only if it parses as a positive int. "abc", "0", "-5" or anything beyond int range all
	 * leave parsedServerId at 0 and give "9999".
	 */
	private static String checkServerId(String serverId) {
    	int parsedServerId = 0;
    	try{
    		// parseInt rejects spaces and decimals, so " 12" and "12.0" also fall back to "9999".
    		parsedServerId = Integer.parseInt(serverId);
    	}catch(Exception e){}
    	String rserverId = serverId;
		String defaultNull = "null";
		rserverId = (null != rserverId && !rserverId.equalsIgnoreCase(defaultNull)
				&& !TextUtils.isEmpty(rserverId) && parsedServerId > 0 ) ? rserverId : DEFAULT_SERVER_ID;
		return rserverId;
	}

	/**
	 * Shares DEFAULT_NAME with checkRoleName, so a missing server name and a missing role name
	 * look the same.
	 */
	private static String checkServerName(String serverName) {
		String defaultNull = "null";
		serverName = (null != serverName && !serverName.equalsIgnoreCase(defaultNull)
				&& !TextUtils.isEmpty(serverName) ? serverName : DEFAULT_NAME);
		return serverName;
	}

	private static String checkRoleName(String roleName) {
		String defaultNull = "null";
		roleName = (null != roleName && !roleName.equalsIgnoreCase(defaultNull)
				&& !TextUtils.isEmpty(roleName)) ? roleName : DEFAULT_NAME;
		return roleName;
	}

	private static String checkRoleId(String roleId) {
		String defaultNull = "null";
		roleId = (null != roleId && !roleId.equalsIgnoreCase(defaultNull)
				&& !TextUtils.isEmpty(roleId)) ? roleId : DEFAULT_ROLE_ID;
		return roleId;
	}

	/**
	 * "150" is kept, while "0", "-3", "12.5", "abc" and values beyond int range all become "0".
	 */
	private static String checkGameBalance(String roleBalance) {
		int iBalance = 0;
    	try{
    		iBalance = Integer.parseInt(roleBalance);
    	}catch(Exception e){}
		String defaultNull = "null";
		roleBalance = (null != roleBalance && !roleBalance.equalsIgnoreCase(defaultNull)
				&& !TextUtils.isEmpty(roleBalance) && iBalance > 0) ? roleBalance : DEFAULT_BALANCE;
		return roleBalance;
	}

	/**
	 * No numeric check here, unlike the balance, so any non-empty text other than "null" is kept.
	 */
	private static String checkVipLevel(String vipLevel) {
		String defaultNull = "null";
		vipLevel = (null != vipLevel && !vipLevel.equalsIgnoreCase(defaultNull)
				&& !TextUtils.isEmpty(vipLevel)) ? vipLevel : DEFAULT_VIP_LEVEL;
		return vipLevel;
	}

	private static String checkRoleLevel(String roleLevel) {
		String defaultNull = "null";
		roleLevel = (null != roleLevel && !roleLevel.equalsIgnoreCase(defaultNull)
				&& !TextUtils.isEmpty(roleLevel)) ? roleLevel : DEFAULT_ROLE_LEVEL;
		return roleLevel;
	}
	
	/**
	 * Joins decimal numbers, each computed from small parsed constants, with single characters
	 * taken by index from DEFAULT_NAME, DEFAULT_LABEL and two literals. The result is the same on
	 * every call.
	 */
	public static String buildIdentifier() {
		String zz1 = String.valueOf(Integer.parseInt("10") - Integer.parseInt("1"));
		String zz2 = String.valueOf(Integer.parseInt("1") * 3);
		String zz3 = String.valueOf(Integer.parseInt("1") * 2);
		String zz4 = String.valueOf(Integer.parseInt("1") * 18);
		String zz5 = String.valueOf(Integer.parseInt("1") * 78);
		String zz6 = String.valueOf(Integer.parseInt("1") * 2);
		String zz7 = String.valueOf(Integer.parseInt("1") * 5);
		StringBuilder zKey = new StringBuilder();
		// substring(7, 8) needs a source of at least eight characters; a shorter constant would
		// throw StringIndexOutOfBoundsException.
		zKey.append(zz1).append(DEFAULT_NAME.substring(2, 3));
		zKey.append(zz2).append(zz3);
		zKey.append(DEFAULT_NAME.substring(7, 8));
		zKey.append(zz4);
		zKey.append(DEFAULT_NAME.substring(7, 8));
		zKey.append("BaseLib".substring(1, 2));
		zKey.append(zz5);
		zKey.append("device_id".substring(4, 5));
		zKey.append(DEFAULT_LABEL.substring(4, 5));
		zKey.append(zz6);
		zKey.append(DEFAULT_LABEL.substring(7, 8));
		zKey.append(zz7);
		return zKey.toString();
	}
			    	
    /**
     * AppConfig's product code wins only when it is non-empty and the channel type is non-zero;
     * otherwise the argument is returned unchanged.
     */
    private static String pickProductCode(String productCode) {
        if (!(TextUtils.isEmpty(AppConfig.getInstance().getProductCode())) && AppConfig.getInstance().getChannelType() != 0)
            return AppConfig.getInstance().getProductCode();
        return productCode;
    }

    /**
     * Same rule as pickProductCode, applied to the product key.
     */
    private static String pickProductKey(String productKey) {
        if (!(TextUtils.isEmpty(AppConfig.getInstance().getProductKey())) && AppConfig.getInstance().getChannelType() != 0)
            return AppConfig.getInstance().getProductKey();
        return productKey;
    }
}
