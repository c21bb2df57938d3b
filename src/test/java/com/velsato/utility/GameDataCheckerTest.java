/*
 * Checks GameDataChecker.checkRoleInfo, which rewrites a GameRoleInfo's fields in place: null,
 * empty and any-case "null" values get defaults, and server id and balance must also parse as
 * positive ints. role fills all seven fields, and fields joins them with "|" in a fixed order so
 * one string compares them all. Also checks that a null role is only logged and that
 * buildIdentifier returns the same alphanumeric string each time.
 */
package com.velsato.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velsato.entity.GameRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameDataCheckerTest {

    private static GameRoleInfo role(String serverId, String serverName, String roleName, String roleId,
            String balance, String vipLevel, String roleLevel) {
        GameRoleInfo info = new GameRoleInfo();
        info.setServerID(serverId);
        info.setServerName(serverName);
        info.setGameRoleName(roleName);
        info.setGameRoleID(roleId);
        info.setGameBalance(balance);
        info.setVipLevel(vipLevel);
        // The level is set through setGameUserLevel and read back through getGameRoleLevel;
        // goodValuesStay shows the two reach the same value.
        info.setGameUserLevel(roleLevel);
        return info;
    }

    private static String fields(GameRoleInfo info) {
        return String.join("|", info.getServerID(), info.getServerName(), info.getGameRoleName(),
                info.getGameRoleID(), info.getGameBalance(), info.getVipLevel(), info.getGameRoleLevel());
    }

    @Test
    public void missingFieldsGetTheirDefaults() {
        // Trace: null server id gives 9999, "" server name and "NULL" role name give undefine,
        // "null" role id gives 1, and null balance, "" vip and "Null" level each give 0.
        GameRoleInfo info = role(null, "", "NULL", "null", null, "", "Null");
        GameDataChecker.checkRoleInfo(info);
        assertEquals("9999|undefine|undefine|1|0|0|0", fields(info));
    }

    @Test
    public void goodValuesStay() {
        GameRoleInfo info = role("12", "S12 龙城", "玩家", "r-88", "300", "v3", "45");
        GameDataChecker.checkRoleInfo(info);
        assertEquals("12|S12 龙城|玩家|r-88|300|v3|45", fields(info));
    }

    @Test
    public void serverIdAndBalanceMustBePositiveInts() {
        // "abc" is not a number, "0" and "-5" are not positive, "12.5" is not an int and
        // "99999999999" overflows an int, so each must give 9999 and 0.
        for (String bad : new String[] {"abc", "0", "-5", "12.5", "99999999999"}) {
            // The other fields hold valid values so that only the two checked fields change; the
            // bad value is passed as the assertion message to name the failing input.
            GameRoleInfo info = role(bad, "s", "n", "1", bad, "1", "1");
            GameDataChecker.checkRoleInfo(info);
            assertEquals(bad, "9999", info.getServerID());
            assertEquals(bad, "0", info.getGameBalance());
        }
    }

    @Test
    public void nullRoleInfoIsOnlyLogged() {
        GameDataChecker.checkRoleInfo(null);
        assertTrue(ShadowLog.getLogsForTag("BaseLib.PUs").stream()
                .anyMatch(log -> log.msg.equals("=>checkRoleInfo, roleInfo null error")));
    }

    @Test
    public void identifierIsStableAndAlphanumeric() {
        String identifier = GameDataChecker.buildIdentifier();
        assertEquals(identifier, GameDataChecker.buildIdentifier());
        // The identifier is at least 8 characters, all ASCII letters and digits.
        assertTrue(identifier.matches("[0-9A-Za-z]{8,}"));
    }
}
